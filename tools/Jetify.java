import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What Gradle does with android.enableJetifier=true: rewrites a library that was built against
 * the old support library (android.support.*) to use androidx. Uses Google's jetifier-processor
 * with its default mapping. Usage (Java 17 source launcher):
 *   java -cp 'target/jetifier/*' tools/Jetify.java IN.aar OUT.aar [IN2 OUT2 ...]
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor4(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false,  // reversedMode
                false,  // rewritingSupportLib
                true,   // useFallbackIfTypeIsMissing
                false,  // allowAmbiguousPackages
                false,  // stripSignatures
                null,   // dataBindingVersion
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(files, true, false);
        for (FileMapping f : files) System.out.println("jetified " + f.getFrom().getName() + " -> " + f.getTo());
    }
}
