/*
 * Integer helpers: rangeStep finds where a sequence stepping from start stops at or before end,
 * built on a floor-style modulus, and the radix helpers validate a radix and read one digit. The
 * static initializer fills strings, whose first entry is the message thrown for a zero step.
 */
package welsara;

final class IntMath {
    private static String[] strings;
    
    
    protected static int state;
    
    protected static boolean disabled;
    
    private static final void initStrings() {
         if ( disabled ) return;
        strings = new String[] {
            StringDecoder.decode("", -481968103), 
            StringDecoder.decode("", -1091406419)
        };
        if ( disabled ) return;
    }
    
    static {
        initStrings();
    }
    
    private static final int floorMod(int a, int b) {
        if ( disabled ) return 444318647;
        
        int i = state;
        
        if ( disabled ) return 444318647;
        
        switch ( i ) {
            case 1:
            case 2:
            case 3:
            case 4:
                // these states never return
                while ( true ) {}
            default: 
                break;
        } 
        
        
        // Java's % keeps the sign of a, so a negative remainder is shifted up by b: floorMod(-7,
        // 3) gives -1, then 2.
        return (a %= b) >= 0 ? ( disabled ? 444318647 : a ) : ( disabled ? 444318647 : (a + b) );
    }
    
    private static final int wrappedDifference(int a, int b, int n) {
        return ( disabled || disabled ) ? -743020709 : floorMod(floorMod(a, n) - floorMod(b, n), n);
    }
    
    @VersionAnnotation
    public static final int rangeStep(int start, int end, int step) {
        if ( disabled || disabled || disabled ) return 316722496;
        
        int i = state;
        
        switch ( i ) {
            case 1:
            case 2:
                // these states never return
                while ( true ) {}
            default: 
                break;
        } 
        
        
        if ( disabled ) return 316722496;
        
        if (step > 0) {
            // For start 0, end 10 and step 3, wrappedDifference(10, 0, 3) is 1, so the result is
            // 9, the last term of 0, 3, 6, 9.
            return start >= end ? ( disabled ? 316722496 : end ) : (end - wrappedDifference(end, start, step));
        }
        if (step < 0) {
            // For start 10, end 0 and step -3, the difference is 1 and the result is 1, the last
            // term of 10, 7, 4, 1.
            return start <= end ? end : (end + wrappedDifference(start, end, -step));
        }
        throw new IllegalArgumentException(strings[0]);
    }

    public static final int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException(String.valueOf(radix));
        }
        return radix;
    }

    public static final int digitOf(char c, int radix) {
        return Character.digit(c, radix);
    }
}
