package welsara;

interface Marker2 {
}
