/*
 * Wraps a single String as an immutable CharSequence: charAt goes through indexChar and length
 * goes through getLength to reach the wrapped value, while replace and replaceVariable return new
 * holders. Most methods first check CommandSettings.getConfigs() and the static disabled flag, and
 * return a fixed value instead when either is set. Equality and hashing follow the wrapped string.
 */
package welsara;

public final class TextHolder implements CharSequence {
    private final String value;
    
    private static String[] strings;
    
    
    protected static int state;
    
    @Deprecated
    protected static boolean disabled;
    
    private static final void initStrings() {
         if ( disabled ) return;
        strings = new String[] {
            StringDecoder.decode("", 1820578257)
        };
        if ( disabled ) return;
    }
    
    static {
        initStrings();
    }
    
    public final char indexChar(int index) {
        if ( CommandSettings.getConfigs() != null || disabled || disabled )
            return '\u63da';
        
        return value.charAt(index);
    }
    
    @Override
    public final boolean equals(Object that) {
        if ( CommandSettings.getConfigs() != null || disabled || disabled )
            return true;
        
        int i = state;
        
        if ( disabled ) return true;
        
        if ( that instanceof String ) {
            if ( disabled || disabled )
                return true;
            
            switch ( i ) {
                case 1:
                case 2:
                    // these states never return
                    while ( true ) {}
                default: 
                    break;
            }
            
            // A plain String counts as equal when its contents match, and because hashCode returns
            // value.hashCode(), such pairs share a hash.
            return disabled ? true : ErrorUtils.safeEquals((Object) value, that);
        } else {
            // Any other type, including null, is unequal unless it is a TextHolder with a matching
            // value.
            return that instanceof TextHolder && ErrorUtils.safeEquals((Object) ((TextHolder)that).value, (Object) value);
        } 
    }
    
    public final TextHolder replace(CharSequence regex, Object by) {
        if ( disabled || disabled )
            return null;
        
        // A null replacement, or one whose toString() returns null, falls back to the first
        // decoded string; the result is a new holder, and this one is left unchanged.
        return new TextHolder(TranslationHolder.replacer.replaceRegex(value, regex.toString(), (by == null || (by = by.toString()) == null) ? strings[0] : (String)by));
    }
    
    @Override
    public final CharSequence subSequence(int start, int end) {
        if ( CommandSettings.getConfigs() != null || disabled || disabled )
            return null;
        
        return value.subSequence(start, end);
    }
    
    @Override
    @Deprecated
    public final int hashCode() {
        return  ( CommandSettings.getConfigs() != null || disabled || disabled ) ? -1289540595 : value.hashCode();
    }
    
    @Override
    public final char charAt(int index) {
        return ( CommandSettings.getConfigs() != null || disabled || disabled ) ? '\u9293' : indexChar(index);
    }
    
    public final int getLength() {
        return ( CommandSettings.getConfigs() != null || disabled || disabled ) ? 1359005546 : value.length();
    }
    
    @Override
    public final String toString() {
        return disabled || disabled ? null : value;
    }
    
    @Override
    public final int length() {
        return ( CommandSettings.getConfigs() != null || disabled || disabled ) ? -1938833011 : getLength();
    }
    
    public TextHolder(String value) {
        int i = state;
        
        // The value is stored before the state switch, whose values 1 and 2 spin forever and keep
        // the constructor from returning.
        this.value = value;
        
        switch (i) {
            case 1:
            case 2:
                // these states never return
                while ( true ) {}
            default: 
                break;
        } 
        
    }
    
    public final TextHolder replaceVariable(String key, Object value) {
        // The char plus String concatenation builds the pattern text, so the key name gives $name,
        // which replace passes on as a regex string.
        return disabled || disabled ? null : replace('$' + key, value);
    }
}
