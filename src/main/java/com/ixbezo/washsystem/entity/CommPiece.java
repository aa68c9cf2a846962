/*
 * Response wrapper extending BaseResult that carries a CommPieceData in data.
 */
package com.ixbezo.washsystem.entity;

public class CommPiece extends BaseResult {
    public CommPieceData data;
}
