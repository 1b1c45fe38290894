package com.teltavia.google_core;

public final class R {
  private R() {
  }
}
