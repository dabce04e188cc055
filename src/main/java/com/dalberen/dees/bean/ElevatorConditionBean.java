/*
 * An empty class that declares no state and no methods.
 */
package com.dalberen.dees.bean;

public class ElevatorConditionBean {
}
