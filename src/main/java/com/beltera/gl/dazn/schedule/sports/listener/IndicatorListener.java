/*
 * Marker interface with no methods, so implementing it adds no behaviour or contract.
 */
package com.beltera.gl.dazn.schedule.sports.listener;

public interface IndicatorListener {
}
