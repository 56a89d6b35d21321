package sync.kony.com.syncv2library;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name1 = 0x7f0c004a;

        private string() {
        }
    }
}
