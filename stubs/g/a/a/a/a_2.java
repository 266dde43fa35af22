// Stands in for commons-io FileUtils (2.16.1).
package g.a.a.a;

import java.io.File;
import java.io.IOException;
import org.apache.commons.io.FileUtils;

public final class a_2 {
    public static void a(File file) throws IOException {
        FileUtils.forceDelete(file);
    }
}
