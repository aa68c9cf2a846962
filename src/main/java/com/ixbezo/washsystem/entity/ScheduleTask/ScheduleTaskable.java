/*
 * Three text accessors, one per column, so schedule and stock summary rows can share display code.
 */
package com.ixbezo.washsystem.entity.ScheduleTask;

public interface ScheduleTaskable {
    String tv1();
    String tv2();
    String tv3();
}
