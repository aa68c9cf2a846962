/*
 * Defines a greenDAO entity that stores one text value, fileContent, under a Long primary key,
 * with both constructors and bean-style accessors for the generated data access code.
 */
package com.ixbezo.washsystem.entity.realm;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class VoicePersist {
    @Id
    public Long id;
    public String fileContent;

    public VoicePersist(Long id, String fileContent) {
        this.id = id;
        this.fileContent = fileContent;
    }

    public VoicePersist() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
