package com.selvotra.utils.sort.entity;

/**
 * Two int values kept together, e.g. a key's weight and its original weight.
 */
public class CustomPair {

    public int first;

    public int second;

    public CustomPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "CustomPair{first=" + first + ", second=" + second + '}';
    }
}
