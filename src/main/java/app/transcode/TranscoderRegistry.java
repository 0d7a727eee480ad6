/*
 * Holds a list of entries and reads it in two ways. findTranscoders treats the items as
 * TranscoderEntry objects and lists the result classes they can produce. then() treats the items
 * as RemoteModels lined up by index with a Task's list of Booleans.
 */
package app.transcode;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.models.RemoteModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TranscoderRegistry implements Continuation {
    public final ArrayList entries;

    public TranscoderRegistry() {
        this.entries = new ArrayList();
    }

    public synchronized ArrayList findTranscoders(final Class dataClass, final Class result) {
        ArrayList transcoders = new ArrayList();

        // A direct match short-circuits. For example, asking for Object from String returns just
        // [Object] without scanning the entries.
        if(result.isAssignableFrom(dataClass)){
            transcoders.add(result);
            return transcoders;
        }
        for (Object item : this.entries){
            TranscoderEntry entry = (TranscoderEntry) item;
            // An entry fits when it accepts dataClass or a supertype of it and produces the
            // requested class or a subtype of it. Each result class is added once.
            if(
                entry.dataClass.isAssignableFrom(dataClass)
                && result.isAssignableFrom(entry.resultClass)
                && ! transcoders.contains(entry.resultClass)
            ){
                transcoders.add(entry.resultClass);
            }
        }

        return transcoders;
    }

    public TranscoderRegistry(ArrayList arrayList) {
        this.entries = arrayList;
    }

    @Override
    public Object then(Task task) {
        // getResult throws if the task failed. Index i of the Boolean list refers to
        // entries.get(i), so the list may not be longer than entries.
        List translationModels = (List)task.getResult();
        Set localModels = new HashSet();
        for (int index = 0; index < translationModels.size(); index++) {
            // Unboxing throws a NullPointerException on a null element. Only TRUE elements add
            // their model to the returned set.
            if ((Boolean)translationModels.get(index)) {
                localModels.add((RemoteModel)this.entries.get(index));
            }
        }
        return localModels;
    }
}
