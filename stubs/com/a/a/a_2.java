// Stand-in for the Crashlytics kit (shortened name a_2, its core in field c): records nothing.
package com.a.a;

public final class a_2 {
    private static final a_2 instance = new a_2();

    public final Core c = new Core();

    /** getInstance. */
    public static a_2 e() {
        return instance;
    }

    /** Stands in for CrashlyticsCore. */
    public static final class Core {
        /** log. */
        public void a(String message) {
        }

        /** setString. */
        public void a(String key, String value) {
        }

        /** setBool. */
        public void a(String key, boolean value) {
        }
    }
}
