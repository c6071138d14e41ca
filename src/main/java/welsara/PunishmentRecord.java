/*
 * Declares getters and setters for a punishment's type, level, reason, start and end times,
 * expiry, and creation and update timestamps.
 */
package welsara;

interface PunishmentRecord {

   long getStartTime();

   int getType();

   long getEndTime();

   int getLevel();

   void setEndTime(long endTime);

   void setUpdatedAt(long updatedAt);

   void setReason(String reason);

   void setStartTime(long startTime);

   long getCreatedAt();

   long getExpiry();

   @Deprecated
   void setOperator(String operator);

   void setType(int type);

   String getReason();

   void setCreatedAt(long createdAt);

   long getUpdatedAt();

   void setExpiry(long expiry);

   void setLevel(int level);
}
