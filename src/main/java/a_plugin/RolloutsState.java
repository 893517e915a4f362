/*
 * Value object that wraps a list of rollout assignments. equals accepts any Rollouts whose list is
 * equal under List.equals, so both the elements and their order matter. The list must be non-null,
 * because equals, hashCode and toString all use it.
 */
package a_plugin;

import java.util.List;

public final class RolloutsState extends CrashReport.Session.Event.Rollouts {
   public final List assignments;

   public RolloutsState(List assignments) {
      this.assignments = assignments;
   }

   @Override
   public final List getAssignments() {
      return this.assignments;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (other == this) {
         return true;
      } else {
         if (other instanceof CrashReport.Session.Event.Rollouts) {
            CrashReport.Session.Event.Rollouts rollouts = (CrashReport.Session.Event.Rollouts)other;
            if (this.assignments.equals(rollouts.getAssignments())) {
               result = true;
            }
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Equal lists give equal hashes, which keeps hashCode consistent with equals.
      return this.assignments.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      // Appends the list and a closing brace to the prefix and returns the finished string.
      return StringBuilderUtils.finish(new StringBuilder("RolloutsState{rolloutAssignments="), this.assignments, "}");
   }
}
