package the.sandroid.apps.civilqas;

/**
 * Class representing the elements in <code>AndroidManifest.xml</code>.
 */
public final class Manifest {
    
    /**
     * Permission name built on the app package; it must match the manifest entry.
     */
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "the.sandroid.apps.civilqas.permission.C2D_MESSAGE";
    }
}
