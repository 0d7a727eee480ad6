/*
 * Keeps DataWriter.writeFile's progress across suspensions. The target file, both output streams
 * and the machine reference are saved in fields, so they survive until writeFile resumes.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Continuation for writing a file.
 */
public final class FileWriteContinuation extends BaseContinuation
{
    public Object data;
    public int label;
    public DataWriter machine;
    public File file;
    public FileOutputStream tempOutput;
    public FileOutputStream output;
    public final DataWriter writer;

    public FileWriteContinuation(DataWriter writer, BaseContinuation continuation)
    {
        super(continuation);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object data)
    {
        this.data = data;
        // Only the top bit is set, so the step number in the low bits is kept. writeFile gets a
        // null first argument and must take its data from these fields.
        label |= 0x80000000;
        return this.writer.writeFile(null, this);
    }
}
