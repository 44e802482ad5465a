/*
 * Optional paging hooks: each default does nothing, and isInitPage returns false unless an
 * implementer overrides it.
 */
package com.ixvera.listener.mvp.contract;

/**
 * 分页视图
 */
public interface PageView {

    /**
     * 开关
     *
     * @return default返回值为false
     */
    default boolean isInitPage() {
        return false;
    }

    default void resetPage() {
    }

    default void addPage() {
    }

    default void getCommonListFailed() {
    }
}
