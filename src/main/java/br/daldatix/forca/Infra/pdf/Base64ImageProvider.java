/*
 * Feeds images to the iText HTML pipeline. A src that starts with "data" and contains "base64," is
 * decoded from the text after that marker. Any other src is loaded by Image.getInstance, and a
 * failure in either case yields null.
 */
package br.daldatix.forca.Infra.pdf;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.codec.Base64;
import com.itextpdf.tool.xml.pipeline.html.AbstractImageProvider;

import java.io.IOException;

public class Base64ImageProvider extends AbstractImageProvider {

    @Override
    public Image retrieve(String src) {
        int pos = src.indexOf("base64,");

        try {
            if (src.startsWith("data") && pos > 0) {
                // Adding 7 skips the seven characters of "base64," itself.
                byte[] img = Base64.decode(src.substring(pos + 7));
                return Image.getInstance(img);
            } else {
                return Image.getInstance(src);
            }
        } catch (BadElementException  | IOException ex) {
            return null;
        }
    }

    @Override
    public String getImageRootPath() {
        return null;
    }
}
