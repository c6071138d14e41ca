/*
 * Lets an implementing type supply a text label through getLabel.
 */
package welsara;

interface Labeled {
  String getLabel();
}
