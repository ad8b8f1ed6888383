package com.melmera.teldabex.activity.selftest;

import android.content.Context;

/**
 * Progress through the exercises of one category (TaskCatalog): how many there are, how many
 * were done today, and which comes next.
 */
public class SelfTestUtils {

    public static int getTotalStep(int type) {
        TaskCatalog.TaskItem[] tasks = TaskCatalog.getTasks(type);
        return tasks == null ? 0 : tasks.length;
    }

    public static int getFinishedStep(Context context, int type) {
        TaskCatalog.TaskItem[] tasks = TaskCatalog.getTasks(type);
        int finished = 0;
        if (tasks != null) {
            for (TaskCatalog.TaskItem task : tasks) {
                if (TaskCatalog.isDoneToday(context, type, task.title)) {
                    finished++;
                }
            }
        }
        return finished;
    }

    /**
     * The first exercise after the one titled name that was not done today, going round to the
     * start of the list; null when all are done.
     */
    public static TaskCatalog.TaskItem getNextExercise(Context context, int type, String name) {
        TaskCatalog.TaskItem[] tasks = TaskCatalog.getTasks(type);
        if (tasks == null || tasks.length == 0) {
            return null;
        }
        int current = -1;
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i].title.equals(name)) {
                current = i;
                break;
            }
        }
        for (int step = 1; step <= tasks.length; step++) {
            TaskCatalog.TaskItem next = tasks[(current + step + tasks.length) % tasks.length];
            if (!next.title.equals(name) && !TaskCatalog.isDoneToday(context, type, next.title)) {
                return next;
            }
        }
        return null;
    }

    public static void markExerciseFinished(Context context, int type, String name) {
        TaskCatalog.markDoneToday(context, type, name);
    }
}
