package welsara;

import java.util.Objects;

final class Endpoint {
   private final long port;
   private String host;
   private String label;
   protected static int mode;
   protected static boolean ready;

   public final String getLabel() {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders != null || ready) {
         return null;
      } else {
         return this.label;
      }
   }

   public final void setLabel(String label) {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders == null && !ready) {
         this.label = label;
      }
   }

   public final String getHost() {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders != null || ready) {
         return null;
      } else {
         return this.host;
      }
   }

   public final long getPort() {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders != null || ready) {
         return -1389259819120633355L;
      } else {
         return this.port;
      }
   }

   public final void setHost(String host) {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders == null && !ready) {
         this.host = host;
      }
   }

   public final boolean isValid() {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders == null && !ready) {
         if (this.host == null) {
            return false;
         } else {
            // Modes 1 to 3 spin here and never return
            if (mode >= 1 && mode <= 3) {
               while (true) {
               }
            }

            if (this.label == null) {
               return false;
            } else {
               return this.port < 65535L;
            }
         }
      } else {
         return false;
      }
   }

   public final boolean isInvalid() {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders == null && !ready) {
         if (!this.isValid()) {
            return true;
         }

         // Modes 1 and 2 spin here and never return
         if (mode == 1 || mode == 2) {
            while (true) {
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final String toString() {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders != null || ready) {
         return null;
      } else {
         return Objects.toString(this.host);
      }
   }

   public Endpoint(long port, String host, String label) {
      super();
      // Modes 1 to 3 spin here and never return
      if (mode >= 1 && mode <= 3) {
         while (true) {
         }
      }

      this.port = port;
      this.host = host;
      this.label = label;
      if (Messages2.resolve() != null) {
         MessageSlot.setHolder(new Messages2[2]);
      }
   }

   @Override
   public final boolean equals(Object other) {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders == null && !ready) {
         if (this != other) {
            if (other instanceof Endpoint) {
               Endpoint endpoint = (Endpoint) other;
               // Modes 1 to 4 spin here and never return
               if (mode >= 1 && mode <= 4) {
                  while (true) {
                  }
               }

               if (this.port != endpoint.port) {
                  return false;
               }

               if (!ErrorUtils.safeEquals(this.host, endpoint.host)) {
                  return false;
               }

               if (!ErrorUtils.safeEquals(this.label, endpoint.label)) {
                  return false;
               }

               return true;
            }

            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      Messages2[] holders = MessageSlot.getHolder();
      if (holders != null || ready) {
         return 1389663157;
      } else {
         int result = (Long.hashCode(this.port) * 31 + (this.host != null ? this.host.hashCode() : 0)) * 31;
         int labelHash = this.label != null ? this.label.hashCode() : 0;
         return result + labelHash;
      }
   }
}
