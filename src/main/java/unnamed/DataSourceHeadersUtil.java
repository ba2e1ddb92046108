/*
 * Returns an empty, immutable header map for any DataSource without reading it, so callers find no
 * headers.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DataSourceHeadersUtil {
  public static Map<String, List<String>> getResponseHeaders(DataSource dataSource) {
    return Collections.emptyMap();
  }
}
