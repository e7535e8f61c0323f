/*
 * Placement style of a bet area, which picks the label and preview offsets BetArea draws with.
 */
package com.evteza.GoldenFlower.vcr;

enum BetLayout
{
  UP,
  DOWN,
  PING
}
