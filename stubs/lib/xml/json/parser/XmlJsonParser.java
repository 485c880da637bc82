package lib.xml.json.parser;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Stand-in for the XML-to-JSON parser library the cashier SDK uses (not on a public registry):
 * the document becomes {root: ...}; an element with child elements becomes an object, a repeated
 * child an array, and an element with only text (CDATA included) its string.
 */
public class XmlJsonParser {

    private final String xml;
    private JSONObject json;

    public XmlJsonParser(String xml) {
        this.xml = xml;
    }

    public XmlJsonParser parse() {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            parser.nextTag();
            json = new JSONObject();
            json.put(parser.getName(), element(parser));
        } catch (XmlPullParserException | IOException | JSONException e) {
            json = null;
        }
        return this;
    }

    public JSONObject toJson() {
        return json;
    }

    /** Reads the element the parser stands on, up to its end tag. */
    private static Object element(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject children = null;
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (children == null)
                    children = new JSONObject();
                String name = parser.getName();
                Object value = element(parser);
                Object old = children.opt(name);
                if (old == null)
                    children.put(name, value);
                else if (old instanceof JSONArray)
                    ((JSONArray) old).put(value);
                else
                    children.put(name, new JSONArray().put(old).put(value));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            }
        }
        return children != null ? children : text.toString();
    }
}
