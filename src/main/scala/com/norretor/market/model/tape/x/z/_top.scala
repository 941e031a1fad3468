/*
 * Gives this package the alias TapeModel for scalqa.Z.Model.
 */
package com.norretor.market
package model.tape.x.z

type TapeModel = scalqa.Z.Model
