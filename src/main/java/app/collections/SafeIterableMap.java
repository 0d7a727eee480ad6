/*
 * Insertion-ordered map kept as a doubly linked list of entries, found by a linear search on key
 * equality. New entries are appended at mEnd. Each iterator handed out is registered in a weak
 * map, and remove reports the removed entry to every registered one before unlinking it, so
 * iterations already in progress can cope. equals, hashCode and toString all walk the entries
 * through such iterators.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
   /**
    * As WeakHashMap keys, iterators drop out once nothing else references them; the Boolean values
    * carry no meaning.
    */
   public final WeakHashMap iterators = new WeakHashMap();
   public MapEntry mEnd;
   public MapEntry mStart;
   public int size = 0;

   public MapEntry find(Object key) {
      MapEntry entry;
      // Starts at mStart and calls equals on each stored key; returns null for an empty list or
      // when nothing matches.
      for(entry = this.mStart; entry != null && !entry.key.equals(key); entry = entry.next) {
      }

      return entry;
   }

   /**
    * An existing value is never replaced: a present key returns its current value, otherwise the
    * entry is appended and null is returned. E.g. on an empty map, adding a sets mStart and mEnd
    * to a; adding b then links a.next=b, b.previous=a and moves mEnd to b.
    */
   public Object putIfAbsent(Object key, Object value) {
      MapEntry existing = this.find(key);
      if (existing != null) {
         return existing.value;
      } else {
         MapEntry created = new MapEntry(key, value);
         ++this.size;
         MapEntry last = this.mEnd;
         if (last == null) {
            this.mStart = created;
            this.mEnd = created;
            return null;
         } else {
            last.next = created;
            created.previous = last;
            this.mEnd = created;
            return null;
         }
      }
   }

   public Object remove(Object key) {
      MapEntry removed = this.find(key);
      if (removed == null) {
         return null;
      } else {
         --this.size;
         // Live iterators are told about the removal so they can step past it.
         if (!this.iterators.isEmpty()) {
            Iterator observers = this.iterators.keySet().iterator();

            while(observers.hasNext()) {
               ((RemovalObserver)observers.next()).onRemoved(removed);
            }
         }

         // A missing neighbour means the entry was the head or the tail, so mStart or mEnd moves
         // instead; removing the only entry leaves both null.
         MapEntry neighbour = removed.previous;
         if (neighbour != null) {
            neighbour.next = removed.next;
         } else {
            this.mStart = removed.next;
         }

         neighbour = removed.next;
         if (neighbour != null) {
            neighbour.previous = removed.previous;
         } else {
            this.mEnd = removed.previous;
         }

         removed.next = null;
         removed.previous = null;
         return removed.value;
      }
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof SafeIterableMap)) {
         return false;
      } else {
         SafeIterableMap otherMap = (SafeIterableMap)other;
         if (this.size != otherMap.size) {
            return false;
         } else {
            Iterator ownIterator = this.iterator();
            Iterator otherIterator = otherMap.iterator();

            while (ownIterator.hasNext() && otherIterator.hasNext()) {
               Map.Entry ownEntry = (Map.Entry)ownIterator.next();
               Object otherEntry = otherIterator.next();
               // Entries are compared pairwise in list order, so the same pairs in a different
               // order make the maps unequal.
               if (ownEntry == null && otherEntry != null || ownEntry != null && !ownEntry.equals(otherEntry)) {
                  return false;
               }
            }

            if (!ownIterator.hasNext() && !otherIterator.hasNext()) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   public int hashCode() {
      Iterator entries = this.iterator();

      int hash;
      // Sum of the entry hashes, which is 0 for an empty map.
      for(hash = 0; entries.hasNext(); hash += ((Map.Entry)entries.next()).hashCode()) {
      }

      return hash;
   }

   public Iterator iterator() {
      EntryIterator entryIterator = new EntryIterator(this.mStart, this.mEnd, 0);
      this.iterators.put(entryIterator, Boolean.FALSE);
      return entryIterator;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      Iterator entries = this.iterator();

      while(entries.hasNext()) {
         builder.append(((Map.Entry)entries.next()).toString());
         if (entries.hasNext()) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
