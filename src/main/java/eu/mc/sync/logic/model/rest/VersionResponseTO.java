/*
 * Gson target for version replies such as {"version": 2.1}, held as a double.
 */
package eu.mc.sync.logic.model.rest;

public record VersionResponseTO(double version) {
}
