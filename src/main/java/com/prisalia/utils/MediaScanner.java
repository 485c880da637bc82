/*
 * Asks the system media scanner to index a batch of files and disconnects once every file has
 * reported back.
 */
package com.prisalia.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体扫描器,扫描设备及SD卡上的多媒体文件
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient{
    
    /**
     * 媒体扫描连接,在此例中使用连接通知结果
     */
    private MediaScannerConnection connection = null;
    
    private String[] filePaths;
    
    private String[] mimeTypes;
    
    private int scannedCount = 0;
    
    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context,this);
    }
    
    @Override
    public void onMediaScannerConnected() {
        // filePaths and mimeTypes are parallel: entry i of each goes to one scanFile call, so both
        // must be set, with mimeTypes at least as long, before the connection reports connected.
        for(int i=0;i<filePaths.length;i++){
            connection.scanFile(filePaths[i], mimeTypes[i]);
        }
    }


    @Override
    public void onScanCompleted(String path, Uri filePath) {
        // Counts completion callbacks; on the last one it disconnects and clears the batch and the
        // counter.
        scannedCount++;
        if(scannedCount == filePaths.length){
            connection.disconnect();
            scannedCount = 0;
            filePaths = null;
            mimeTypes = null;
        }
        
    }
}
