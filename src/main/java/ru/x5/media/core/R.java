package ru.x5.media.core;

public final class R {
}
