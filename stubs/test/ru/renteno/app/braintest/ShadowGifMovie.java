package ru.renteno.app.braintest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the platform's GIF decoder behind android.graphics.Movie, which Robolectric lacks
 * (there Movie.decodeStream returns null). A Robolectric shadow, registered with shadows= in
 * robolectric.properties. decodeStream decodes the GIF with the JDK's GIF reader (javax.imageio),
 * composing every frame onto the GIF's logical screen with its position and disposal method, and
 * returns null when the stream is not a GIF. duration is the sum of the frame delays, setTime picks
 * the frame shown at that time (the last one past the end), and draw paints that frame at x, y
 * through an android.graphics.Bitmap.
 */
@Implements(Movie.class)
public class ShadowGifMovie {

    private static final String IMAGE_FORMAT = "javax_imageio_gif_image_1.0";
    private static final String STREAM_FORMAT = "javax_imageio_gif_stream_1.0";

    private int width;
    private int height;
    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private Bitmap[] bitmaps;
    private int current;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        if (is == null) {
            return null;
        }
        // A non-zero handle, since the constructor refuses 0; nothing native is behind it.
        Movie movie = ReflectionHelpers.callConstructor(Movie.class,
                ClassParameter.from(long.class, 1L));
        ShadowGifMovie shadow = Shadow.extract(movie);
        try (ImageInputStream input = ImageIO.createImageInputStream(is)) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            ImageReader reader = readers.hasNext() ? readers.next() : null;
            if (reader == null || !reader.getFormatName().equalsIgnoreCase("gif")) {
                return null;
            }
            reader.setInput(input, false);
            shadow.read(reader);
        } catch (IOException e) {
            return null;
        }
        return shadow.frames.isEmpty() ? null : movie;
    }

    /** Reads the frames one by one, each drawn over what the previous frame left behind. */
    private void read(ImageReader reader) throws IOException {
        IIOMetadataNode screen = child(
                (IIOMetadataNode) reader.getStreamMetadata().getAsTree(STREAM_FORMAT),
                "LogicalScreenDescriptor");
        width = number(screen, "logicalScreenWidth");
        height = number(screen, "logicalScreenHeight");
        BufferedImage canvas = null;
        int count = reader.getNumImages(true);
        for (int i = 0; i < count; i++) {
            BufferedImage image = reader.read(i);
            IIOMetadataNode metadata =
                    (IIOMetadataNode) reader.getImageMetadata(i).getAsTree(IMAGE_FORMAT);
            IIOMetadataNode descriptor = child(metadata, "ImageDescriptor");
            int left = number(descriptor, "imageLeftPosition");
            int top = number(descriptor, "imageTopPosition");
            if (canvas == null) {
                if (width <= 0 || height <= 0) {
                    width = left + image.getWidth();
                    height = top + image.getHeight();
                }
                canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            }
            IIOMetadataNode control = child(metadata, "GraphicControlExtension");
            String disposal = control == null ? "none" : control.getAttribute("disposalMethod");
            int[] before = disposal.equals("restoreToPrevious") ? pixels(canvas) : null;

            Graphics2D g = canvas.createGraphics();
            g.drawImage(image, left, top, null);
            frames.add(pixels(canvas));
            // The delay is given in hundredths of a second.
            delays.add(control == null ? 0 : number(control, "delayTime") * 10);

            if (disposal.equals("restoreToBackgroundColor")) {
                g.setComposite(AlphaComposite.Clear);
                g.fillRect(left, top, image.getWidth(), image.getHeight());
            } else if (before != null) {
                canvas.setRGB(0, 0, width, height, before, 0, width);
            }
            g.dispose();
        }
        bitmaps = new Bitmap[frames.size()];
    }

    private static IIOMetadataNode child(IIOMetadataNode parent, String name) {
        for (var node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals(name)) {
                return (IIOMetadataNode) node;
            }
        }
        return null;
    }

    private static int number(IIOMetadataNode node, String attribute) {
        return node == null ? 0 : Integer.parseInt(node.getAttribute(attribute));
    }

    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        int sum = 0;
        for (int delay : delays) {
            sum += delay;
        }
        return sum;
    }

    /** Shows the frame whose delay span holds the time; returns whether the frame changed. */
    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        int frame = 0;
        int end = 0;
        while (frame < delays.size() - 1) {
            end += delays.get(frame);
            if (relativeMilliseconds < end) {
                break;
            }
            frame++;
        }
        boolean changed = frame != current;
        current = frame;
        return changed;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y, Paint paint) {
        if (bitmaps[current] == null) {
            bitmaps[current] = Bitmap.createBitmap(frames.get(current), width, height,
                    Bitmap.Config.ARGB_8888);
        }
        canvas.drawBitmap(bitmaps[current], x, y, paint);
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        draw(canvas, x, y, null);
    }

    /** The finalizer hands the fake handle to this; there is nothing to free. */
    @Implementation
    protected static void nativeDestructor(long nativeMovie) {
    }
}
