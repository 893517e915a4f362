package a_plugin;

import androidx.room.util.SchemaInfoUtilKt$readIndex$lambda$13$$inlined$sortedBy$1;
import androidx.room.util.SchemaInfoUtilKt$readIndex$lambda$13$$inlined$sortedBy$2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;

/**
 * Reads foreign key and index metadata from SQLite pragma results.
 */
public abstract class SqliteSchemaReader {
   /**
    * Reads the id, seq, from and to columns of each row until step returns false, and returns the
    * entries in their natural sorted order. An empty result gives an empty list, and the statement
    * is left open for the caller.
    */
   public static final List readForeignKeys(SqlStatement stmt) {
      int idColumnIndex = MixedUtilityHelpers.findColumnIndex(stmt, "id");
      int seqColumnIndex = MixedUtilityHelpers.findColumnIndex(stmt, "seq");
      int tableColumnIndex = MixedUtilityHelpers.findColumnIndex(stmt, "from");
      int onDeleteColumnIndex = MixedUtilityHelpers.findColumnIndex(stmt, "to");
      List foreignKeys = CollectionsKt.createListBuilder();

      while(true) {
         while(stmt.step()) {
            int id = (int)stmt.getLong(idColumnIndex);
            int seq = (int)stmt.getLong(seqColumnIndex);
            String table = stmt.getText(tableColumnIndex);
            String onDelete = stmt.getText(onDeleteColumnIndex);
            foreignKeys.add(new ForeignKeySequenceEntry(id, seq, table, onDelete));
         }

         return CollectionsKt.sorted(CollectionsKt.build(foreignKeys));
      }
   }

   public static final SchemaInfo.Index readIndex(SqliteConnection database, String index, boolean unique) {
      SqlStatement stmt = database.prepare("PRAGMA index_xinfo(`" + index + "`)");

      label56: {
         SchemaInfo.Index result;
         try {
            int seqnoColumnIndex = MixedUtilityHelpers.findColumnIndex(stmt, "seqno");
            int cidColumnIndex = MixedUtilityHelpers.findColumnIndex(stmt, "cid");
            int nameColumnIndex = MixedUtilityHelpers.findColumnIndex(stmt, "name");
            int descColumnIndex = MixedUtilityHelpers.findColumnIndex(stmt, "desc");
            // If any of the four columns is absent, the method closes the statement and returns
            // null.
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
               break label56;
            }
            LinkedHashMap columnsMap = new LinkedHashMap<>();
            LinkedHashMap ordersMap = new LinkedHashMap<>();

            while(stmt.step()) {
               int seqno = (int)stmt.getLong(seqnoColumnIndex);
               int cid = (int)stmt.getLong(cidColumnIndex);
               // Rows with a negative cid are skipped and add nothing to either map.
               if (cid >= 0) {
                  String name = stmt.getText(nameColumnIndex);
                  // Any desc value above zero marks the column DESC; zero or less gives ASC.
                  String order = stmt.getLong(descColumnIndex) > 0L ? "DESC" : "ASC";
                  // Both maps are keyed by seqno, so a repeated seqno keeps only the last row's
                  // name and order.
                  columnsMap.put(seqno, name);
                  ordersMap.put(seqno, order);
               }
            }

            // Each map's entries are sorted with its own inlined sortedBy comparator, and only the
            // values are kept, in that sorted order.
            Iterable sortedColumns = CollectionsKt.sortedWith(columnsMap.entrySet(),
                  new SchemaInfoUtilKt$readIndex$lambda$13$$inlined$sortedBy$1<>());
            ArrayList columnNames = new ArrayList<>(CollectionsKt.l(sortedColumns));
            for (Map.Entry entry : (Iterable<Map.Entry>) sortedColumns) {
               columnNames.add((String) entry.getValue());
            }

            List columns = CollectionsKt.toList(columnNames);
            Iterable sortedOrders = CollectionsKt.sortedWith(ordersMap.entrySet(),
                  new SchemaInfoUtilKt$readIndex$lambda$13$$inlined$sortedBy$2<>());
            ArrayList orderNames = new ArrayList<>(CollectionsKt.l(sortedOrders));
            for (Map.Entry entry : (Iterable<Map.Entry>) sortedOrders) {
               orderNames.add((String) entry.getValue());
            }

            List orders = CollectionsKt.toList(orderNames);
            result = new SchemaInfo.Index(index, unique, columns, orders);
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               AutoCloseableKt.closeFinally(stmt, e);
            }
         }

         // On success the statement is closed with no cause before the index is returned.
         AutoCloseableKt.closeFinally(stmt, null);
         return result;
      }

      AutoCloseableKt.closeFinally(stmt, null);
      return null;
   }

}
