/*
 * Registers a group of measurement flags with their default values once, when the class is
 * initialized. Only fixAppUpdateLogging and fixServiceRequestOrdering are kept in static fields;
 * the other calls register flags and discard the results. The long flag takes its default before
 * its name, while the boolean calls take the name first.
 */
package a_plugin;

public final class MeasurementFlags implements FlagSource {
  public static final BooleanFlag fixAppUpdateLogging;
  public static final BooleanFlag fixServiceRequestOrdering;

  static {
    ConfigBuilder builder = new ConfigBuilder(ConfigSource.create()).withGServicesSkipped().withFlagsSkipped();
    builder.createBooleanFlag("measurement.set_default_event_parameters_with_backfill.client.dev", false);
    builder.createBooleanFlag("measurement.set_default_event_parameters_with_backfill.service", true);
    builder.createLongFlag(0L, "measurement.id.set_default_event_parameters.fix_service_request_ordering");
    fixAppUpdateLogging = builder.createBooleanFlag("measurement.set_default_event_parameters.fix_app_update_logging", true);
    fixServiceRequestOrdering = builder.createBooleanFlag("measurement.set_default_event_parameters.fix_service_request_ordering", false);
    builder.createBooleanFlag("measurement.set_default_event_parameters.fix_subsequent_launches", true);
  }
}
