package com.selvotra.utils.sort.entity;

/**
 * Two long values kept together, e.g. a key's weight and its original weight.
 */
public class CustomPair {

    public long first;

    public long second;

    public CustomPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "CustomPair{first=" + first + ", second=" + second + '}';
    }
}
