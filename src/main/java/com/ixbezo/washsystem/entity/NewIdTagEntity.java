/*
 * Pairs an ID with a description for a selectable list and shows the description as its text. Two
 * tags are equal when both fields match, and null fields are allowed.
 */
package com.ixbezo.washsystem.entity;

import java.util.Objects;

public class NewIdTagEntity extends BaseSeletable {
    public String Id;
    public String desc;

    public NewIdTagEntity(String id, String s) {
        Id = id;
        desc = s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewIdTagEntity that = (NewIdTagEntity) o;

        if (!Objects.equals(Id, that.Id)) return false;
        return Objects.equals(desc, that.desc);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, with null counting as 0, so equal tags
        // share a hash.
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        return result;
    }

    @Override
    public String getString() {
        return desc;
    }
}
