// Stands in for commons-io LastModifiedFileComparator (2.16.1).
package g.a.a.a.d;

import java.io.File;
import java.util.Comparator;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

public final class b_2 {
    public static final Comparator<File> d = LastModifiedFileComparator.LASTMODIFIED_REVERSE; // newest first
}
