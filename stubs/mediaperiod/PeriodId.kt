// Stand-in for the media3 period id value (second copy).
package mediaperiod

class PeriodId
