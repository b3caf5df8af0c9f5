-- Stands in for the host tables and columns that the host's pickers and list dialogs read
-- (stubs/src/main/java/com/galdenix/bee/ui) beyond 01-20: accounts, recurring schedules, and
-- whether a sales order or delivery is taxed (and the delivery's type). Structure only, no rows.
CREATE TABLE IF NOT EXISTS acc (
    accid   varchar PRIMARY KEY,
    accname varchar
);

-- the schedule of a recurring transaction (recurno: the template's number)
CREATE TABLE IF NOT EXISTS recur (
    recurno       varchar PRIMARY KEY,
    reftype       varchar,
    refno         varchar,
    startdate     date,
    intervalmonth smallint,
    times         smallint
);

ALTER TABLE so   ADD COLUMN IF NOT EXISTS istaxed  boolean DEFAULT false;
ALTER TABLE deli ADD COLUMN IF NOT EXISTS istaxed  boolean DEFAULT false;
ALTER TABLE deli ADD COLUMN IF NOT EXISTS delitype smallint DEFAULT 0;
