package welsara;

class IntConstantsBase extends IntConstants {

}
