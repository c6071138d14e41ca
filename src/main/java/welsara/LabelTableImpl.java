package welsara;

final class LabelTableImpl extends LabelTable {

}
