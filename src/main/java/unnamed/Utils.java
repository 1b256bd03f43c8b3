/*
 * Static helpers: draining an InputStream into a byte array, scaling a random float, converting 50
 * dp to pixels, and a session id kept in a file under the app's files directory so it survives
 * restarts.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * Статические методы-подсказки.
 */
public final class Utils {
    /**
     * One shared generator, reused by every nextRandom call.
     */
    private static SecureRandom random = new SecureRandom();

    /**
     * Читает все байты в ByteArrayOutputStream, а потом переводит их в массив байтов.
     * Входящий стрим закрывается.
     */
    public static byte[] readAll(InputStream is) throws Exception {
        // Поток для записи байтов
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks; the output stream grows as needed.
        byte[] buffer = new byte[1024];
        int read;
        try {
            while(true) {
                // Stops when read returns -1 at the end of the stream, and also on a 0 return.
                if((read = is.read(buffer, 0, buffer.length)) > 0) {
                    os.write(buffer, 0, read);
                } else {
                    break;
                }
            }
        } finally {
            // Closed in finally, so the caller's stream is closed even when a read throws.
            is.close();
        }
        return os.toByteArray();
    }

    /**
     * Случайное число от 0 до max.
     */
    public static float nextRandom(float max) {
        float min = 0;
        // nextFloat lies in [0, 1), so the result lies in [0, max). For example, max 10 with
        // nextFloat 0.25 gives 2.5.
        return min + (max - min) * random.nextFloat();
    }

    /**
     * Возвращает 50 dp в пикселях.
     */
    public static int getFiftyDpInPixels(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds up: density 1.5 gives 75 px, and density 2.625 gives 131.25, which becomes 132.
        int pixels = (int)Math.ceil(50 * scale);
        return pixels;
    }

    public static String getSessionGuid(Context context) {
        // Generated up front so it can be returned when file access fails. In that case it is not
        // stored, and the next call yields a different id.
        String result = UUID.randomUUID().toString();
        try {
            String fileName = context.getPackageName() + ".amsg.dat";
            File file = new File(context.getFilesDir(), fileName);
            if (file.exists()) {
                // An existing file wins, and its bytes are returned as they are, with no check
                // that they form a UUID.
                byte[] existGuidBytes = readAll(new FileInputStream(file));
                String existGuid = new String(existGuidBytes, Charset.forName("UTF-8"));
                Logger.log(Logger.UTILS_TAG, "Session guid restored: " + existGuid);
                return existGuid;
            } else {
                byte[] generatedGuidBytes = result.getBytes(Charset.forName("UTF-8"));
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(generatedGuidBytes);
                } finally {
                    // Closed in finally. A failed write goes to the catch, and the fresh UUID is
                    // still returned.
                    fos.close();
                }
                Logger.log(Logger.UTILS_TAG, "Session guid generated: " + result);
            }
        } catch(Throwable ex) {
            Logger.logException(Logger.UTILS_TAG, "Get session guid exception", ex);
        }
        return result;
    }
}
