/*
 * Contract for reading and driving a text layout by line, offset and time, with indexed line
 * lookup and layout parameters.
 */
package a_plugin;

import java.util.List;

public interface TextLayoutAccessor {
   void clear();

   int length();

   void invalidate();

   LayoutGroup getLayout();

   int getLineStart(int index);

   int getPosition();

   /**
    * Implementations that do not override release get a method that does nothing; reset below
    * works the same way.
    */
   default void release() {}

   void setDirty(boolean dirty);

   StateHolder4 getLine(int index);

   void setScale(float scale);

   StateHolder4 currentLine();

   int getCount();

   int findLine(StateHolder4 line);

   int findOffset(long position, List items);

   Object getSource();

   int mapIndex(int index);

   void setLayoutParams(long firstTime, long secondTime, long thirdTime, List items, LayoutSegment[] segments);

   boolean canLayout(int index, long time);

   boolean isEnabledFor(int index, long time);

   /**
    * By default no time is reported as supported, so implementations must override this to report
    * support.
    */
   default boolean supportsTime(long time, LayoutChunk chunk, List items) {
      return false;
   }

   default void reset() {}

   int getLineCount();
}
