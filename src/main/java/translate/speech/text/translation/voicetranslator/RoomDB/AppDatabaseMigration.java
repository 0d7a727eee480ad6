/*
 * Applies one Room schema change, chosen by kind, when Room upgrades a database from startVersion
 * to endVersion. Each instance passes its version pair to the Migration superclass and keeps a
 * kind that the migrate switch uses to pick a fixed set of SQL statements. Those statements run in
 * order on the database Room hands in. Kinds 0 to 8 each have their own statements, and every
 * other value, including negatives, falls to the default branch that adds out_of_quota_policy.
 */
package translate.speech.text.translation.voicetranslator.RoomDB;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

public final class AppDatabaseMigration extends Migration {
   // Selects which schema change this migration applies.
   public final int kind;

   /**
    * Room matches the version pair from the superclass to decide when this migration runs, and
    * kind is not checked against it. For example, kind 3 built with versions 2 and 3 runs the
    * SystemIdInfo copy during the 2 to 3 upgrade.
    */
   public AppDatabaseMigration(int startVersion, int endVersion, int kind) {
      super(startVersion, endVersion);
      this.kind = kind;
   }

   @Override
   public final void migrate(SupportSQLiteDatabase database) {
      switch(this.kind) {
      case 0:
         // IF NOT EXISTS lets this statement run on a database that already has TranslationTable
         // without failing.
         String createTable = "CREATE TABLE IF NOT EXISTS TranslationTable ( id INTEGER NOT NULL, inputLanguage TEXT, outputLanguage TEXT, inputStr TEXT, outputStr TEXT, chatMode Integer, sourceLanCode TEXT, destLanCode TEXT, PRIMARY KEY(id))";
         database.execSQL(createTable);
         break;
      case 1:
         // SQLite needs a non-null default when adding a NOT NULL column to a table that has rows,
         // so existing rows get the empty string. Both tables must already exist; otherwise
         // execSQL throws and the second ALTER never runs.
         database.execSQL("ALTER  TABLE  TranslationTable ADD COLUMN date TEXT NOT NULL DEFAULT ''");
         database.execSQL("ALTER  TABLE  history_table ADD COLUMN date TEXT NOT NULL DEFAULT ''");
         break;
      case 2:
         database.execSQL("CREATE TABLE IF NOT EXISTS dictionary_history_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, word TEXT, date TEXT NOT NULL, timestamp INTEGER NOT NULL DEFAULT 0)");
         break;
      case 3:
         database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
         // The copy runs before the drop below so existing alarm_id values carry over as
         // system_id. Reordering these two statements would lose them.
         database.execSQL("INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo");
         database.execSQL("DROP TABLE IF EXISTS alarmInfo");
         // OR IGNORE makes SQLite skip rows that would break a constraint instead of aborting the
         // whole insert.
         database.execSQL("INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec");
         break;
      case 4:
         // Only rows with a state other than 2, 3 or 5, schedule_requested_at of -1 and a nonzero
         // interval_duration are reset to 0. For example, a row with state 0, -1 and interval
         // 900000 becomes 0, while the same row with interval 0 keeps -1.
         database.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0");
         break;
      case 5:
         database.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
         database.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
         break;
      case 6:
         database.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
         break;
      case 7:
         database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)");
         break;
      case 8:
         database.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
         break;
      default:
         database.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
      }

   }
}
