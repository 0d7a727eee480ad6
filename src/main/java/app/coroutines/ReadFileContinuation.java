/*
 * Keeps DataWriter.readFile's progress across a suspension. The open FileInputStream stays in
 * stream, so it is still reachable when readFile resumes through invokeSuspend.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

import java.io.FileInputStream;

/**
 * Continuation for reading a file.
 */
public final class ReadFileContinuation extends BaseContinuation
{
    public Object result;
    public int label;
    public DataWriter stateMachine;
    public FileInputStream stream;
    public final DataWriter writer;

    public ReadFileContinuation(DataWriter writer, BaseContinuation continuation)
    {
        super(continuation);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object data)
    {
        result = data;
        // Sets only the top bit, so the step number stored in the low bits of label survives the
        // resume.
        label |= 0x80000000;
        return this.writer.readFile(this);
    }
}
