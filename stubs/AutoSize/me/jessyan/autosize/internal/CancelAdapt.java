// Stand-in for AutoSize CancelAdapt: marks an activity or fragment that keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
