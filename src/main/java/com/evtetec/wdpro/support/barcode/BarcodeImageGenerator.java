/*
 * Turns strings into PDF417 barcode bitmaps that load through Picasso. The constructor builds a
 * Picasso instance with a custom request handler added. A caller gets a RequestCreator for a code,
 * and the code travels inside a URI with a custom scheme. Picasso sends URIs with that scheme to
 * the handler, which reads the text back from the URI path, encodes it with the ZXing writer and
 * paints the modules as black and white pixels.
 */
package com.evtetec.wdpro.support.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.RequestHandler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BarcodeImageGenerator {

  /**
   * Only this instance has the barcode handler added, so barcode URIs must be loaded through it
   * rather than through another Picasso instance.
   */
  public Picasso picasso;

  public BarcodeImageGenerator(Context context) {
    BarcodeRequestHandler barcodeRequestHandler = new BarcodeRequestHandler(new PDF417Writer());
    picasso = new Picasso.Builder(context).addRequestHandler(barcodeRequestHandler).build();
  }

  public RequestCreator getPicassoBarcodeRequestCreatorFor(String code) {
    // The code becomes the URI path; load() drops a leading slash if the path has one.
    Uri barcodeUri = BarcodeRequestHandler.toUri(code);
    return picasso.load(barcodeUri);
  }

  private static class BarcodeRequestHandler extends RequestHandler {

    public static final String SCHEME_BARCODE = "barcode-pdf417";

    /**
     * The bitmap's size comes from the matrix the writer returns, not from these values.
     */
    public final static int BARCODE_MIN_WIDTH = 1;
    public final static int BARCODE_MIN_HEIGHT = 1;

    public final Writer pdf417Writer;
    public final Map<EncodeHintType, Integer> hints;

    public BarcodeRequestHandler(Writer barcodeWriter) {
      this.pdf417Writer = barcodeWriter;
      hints = new HashMap<>();
      // Asks the writer to leave a margin of 2 around the symbol.
      hints.put(EncodeHintType.MARGIN, 2);
    }

    private Bitmap generateBarcodeImage(String barcodeData) {
      Bitmap bitmap = null;
      try {
        // If encoding throws WriterException, the stack trace is printed and null is returned,
        // which load() turns into a null Result.
        BitMatrix bitMatrix = pdf417Writer.encode(barcodeData, BarcodeFormat.PDF_417, BARCODE_MIN_WIDTH, BARCODE_MIN_HEIGHT, hints);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Each matrix cell becomes exactly one pixel, so the image is not scaled here.
        for (int x = 0; x < width; x++) {
          for (int y = 0; y < height; y++) {
            bitmap.setPixel(x, y, (bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE));
          }
        }
      } catch (WriterException e) {
        e.printStackTrace();
      }
      return bitmap;
    }

    /**
     * Create a uri with the barcode scheme that carries the data as its path.
     */
    public static Uri toUri(String data) {
      return new Uri.Builder().path(data).scheme(SCHEME_BARCODE).build();
    }

    @Override
    public boolean canHandleRequest(Request data) {
      // Picasso asks each handler in turn, and this one accepts only URIs with the barcode scheme.
      return SCHEME_BARCODE.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
      String path = request.uri.getPath();
      // Removes one leading slash so the text passed to the encoder matches the string given to
      // toUri.
      if (path != null && path.charAt(0) == '/') {
        path = path.substring(1);
      }
      Bitmap barcodeImage = generateBarcodeImage(path);
      if (barcodeImage != null) {
        // Reported as loaded from memory because the image is made on the device and no network is
        // used.
        return new Result(barcodeImage, Picasso.LoadedFrom.MEMORY);
      }
      return null;
    }
  }
}
