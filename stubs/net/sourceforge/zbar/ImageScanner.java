package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Part of a small replacement for the ZBar scanner library: scans a frame's luminance plane for
 * a QR code or barcode with zxing.
 */
public class ImageScanner {
    private SymbolSet results = new SymbolSet();

    /** Density settings tune ZBar's sampling; zxing samples the whole frame, so they change nothing. */
    public void setConfig(int symbology, int config, int value) {
    }

    /**
     * The number of codes found (0 or 1); getResults() holds them.
     */
    public int scanImage(Image image) {
        results = new SymbolSet();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            results.add(new Symbol(result.getText()));
        } catch (NotFoundException e) {
            return 0;
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
