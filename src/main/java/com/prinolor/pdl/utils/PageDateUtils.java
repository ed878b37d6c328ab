/*
 * Answers two paging questions, whether more pages follow and whether any content exists, for two
 * page shapes, Page2 and Page3, through overload pairs on the Companion singleton.
 */
package com.prinolor.pdl.utils;

import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.beans.Page3;

public final class PageDateUtils {

    public static final Companion Companion = new Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static <T> boolean hasMore(Page2<T> page2) {
        return Companion.hasMore(page2);
    }

    public static <T> boolean hasMore(Page3<T> page3) {
        return Companion.hasMore(page3);
    }

    public static <T> boolean isNotEmpty(Page2<T> page2) {
        return Companion.isNotEmpty(page2);
    }

    public static <T> boolean isNotEmpty(Page3<T> page3) {
        return Companion.isNotEmpty(page3);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * With number 0 and 2 total pages, 0 + 1 < 2 gives true; with number 1 it gives false,
         * since 2 < 2 fails.
         */
        public final <T> boolean hasMore(Page2<T> page2) {
            return page2.getNumber() + 1 < page2.getTotalPages();
        }

        /**
         * Compares the page number directly: page 2 of 2 gives false and page 1 of 2 gives true.
         */
        public final <T> boolean hasMore(Page3<T> page3) {
            return page3.getPageNumber() < page3.getPageTotal();
        }

        /**
         * Page2 decides from its element count, while Page3 relies on its own empty flag.
         */
        public final <T> boolean isNotEmpty(Page2<T> page2) {
            return page2.getTotalElements() > 0;
        }

        public final <T> boolean isNotEmpty(Page3<T> page3) {
            return !page3.getEmpty();
        }
    }
}
