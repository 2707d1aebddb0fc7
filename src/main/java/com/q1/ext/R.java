package com.q1.ext;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0f002c;
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 0x7f120000;
    }
}
