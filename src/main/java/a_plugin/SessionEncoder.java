/*
 * Serializes a crash report session into an event writer, one named field at a time. The twelve
 * static descriptors name the fields. encode casts its two arguments, then writes each session
 * property under its descriptor in a fixed sequence, from generator through generatorType. Scalars
 * go through typed write methods, and nested objects go through the generic write.
 */
package a_plugin;

import java.io.IOException;

public final class SessionEncoder implements Encoder2 {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    public static final FieldDescriptor GENERATOR = FieldDescriptor.of("generator");
    public static final FieldDescriptor IDENTIFIER = FieldDescriptor.of("identifier");
    public static final FieldDescriptor APP_QUALITY_SESSION_ID = FieldDescriptor.of("appQualitySessionId");
    public static final FieldDescriptor STARTED_AT = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor ENDED_AT = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor CRASHED = FieldDescriptor.of("crashed");
    public static final FieldDescriptor APP = FieldDescriptor.of("app");
    public static final FieldDescriptor USER = FieldDescriptor.of("user");
    public static final FieldDescriptor OS = FieldDescriptor.of("os");
    public static final FieldDescriptor DEVICE = FieldDescriptor.of("device");
    public static final FieldDescriptor EVENTS = FieldDescriptor.of("events");
    public static final FieldDescriptor GENERATOR_TYPE = FieldDescriptor.of("generatorType");

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // Both casts throw ClassCastException if the caller passes a different session or writer
        // type.
        CrashReport.Session session = (CrashReport.Session) value;
        EventWriter eventWriter = (EventWriter) writer;
        eventWriter.write(GENERATOR, session.getGenerator());
        // The identifier is written as bytes in the report's charset rather than as a string.
        eventWriter.write(IDENTIFIER, session.getIdentifier().getBytes(CrashReport.CHARSET));
        eventWriter.write(APP_QUALITY_SESSION_ID, session.getAppQualitySessionId());
        // startedAt, crashed and generatorType use the typed long, boolean and int writers, while
        // every other field uses the generic write.
        eventWriter.writeLong(STARTED_AT, session.getStartedAt());
        eventWriter.write(ENDED_AT, session.getEndedAt());
        eventWriter.writeBoolean(CRASHED, session.isCrashed());
        eventWriter.write(APP, session.getApp());
        eventWriter.write(USER, session.getUser());
        eventWriter.write(OS, session.getOs());
        eventWriter.write(DEVICE, session.getDevice());
        eventWriter.write(EVENTS, session.getEvents());
        eventWriter.writeInt(GENERATOR_TYPE, session.getGeneratorType());
    }
}
