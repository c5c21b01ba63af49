package com.dranerel.intelligent.elevator.connect.mvp.bean;

/**
 * Only its nested type is referenced, as the element type of an unused adapter field.
 */
public class ApplicationModularBeans {

    public static class ApplicationModularBean {
    }
}
