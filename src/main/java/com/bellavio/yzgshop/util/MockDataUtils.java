/*
 * Reads a whole asset file as one UTF-8 string. A missing file, a read error and an empty file all
 * give "".
 */
package com.bellavio.yzgshop.util;

import com.bellavio.yzgshop.common.AppInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads a canned reply from the app's assets, for the parsers' mock-data switch.
 */
public class MockDataUtils {
    public static String loadJson(String fileName) {
        try (InputStream in = AppInfo.getInstance().getAssets().open(fileName)) {
            // The \A delimiter matches only at the start of input, so one next() returns the whole
            // stream.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
