package com.bririlix.charmlock;

public final class R {
}
